// Stand-in for youth's Banner 1.x (com.youth.banner:banner), which no registry here serves:
// the click callback of a banner page.
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
