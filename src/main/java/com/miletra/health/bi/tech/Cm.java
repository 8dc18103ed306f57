/*
 * Rich editor view subclass that adds no behavior of its own.
 */
package com.miletra.health.bi.tech;

import com.huangdali.view.HRichEditorView;

public class Cm extends HRichEditorView {

}
