// Stand-in for youth's Banner 1.x (com.youth.banner:banner), which no registry here serves:
// the app subclasses it to load each banner picture into the page's ImageView.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {
    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
