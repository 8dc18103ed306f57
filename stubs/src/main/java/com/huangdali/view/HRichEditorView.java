// Stand-in for HRichEditorView (com.huangdali.view), a rich-text editor view that no registry serves (its
// author ships it as source only). The app's one use is bi.tech.Cm, which extends it with nothing but the
// implicit no-argument constructor and which nothing in the app creates; so this gives only the type.
package com.huangdali.view;

public class HRichEditorView {
}
