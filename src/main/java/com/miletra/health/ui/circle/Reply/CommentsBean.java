package com.miletra.health.ui.circle.Reply;

/**
 * Element type of the comment list that NineGridTest2Adapter.setList keeps; the rows themselves
 * are drawn by CommentsView from Connect.ContentBean.CommentsBean.
 */
public class CommentsBean {
}
