// Stand-in for the XRichText library's Glide module: Glide's annotation processor generates
// com.sendtion.xrichtext.GlideApp (Glide 4's generated API that the app calls) from it.
package com.sendtion.xrichtext;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

@GlideModule
public final class XRichTextGlideModule extends AppGlideModule {
}
