/*
 * Switches a follow toggle between its two looks: each static method sets the label text and swaps
 * the background drawable, so the caller picks the method that matches the current follow state.
 */
package com.miletra.health.bi.util;

import android.widget.TextView;

import com.miletra.health.R;

public class FollowButton {

    public static void showFollowed(TextView followButton) {
        followButton.setText("已关注");
        followButton.setBackground(followButton.getContext().getResources().getDrawable(R.drawable.shape_cd_followed_button));
    }

    public static void showUnfollowed(TextView followButton) {
        followButton.setText("关注");
        followButton.setBackground(followButton.getContext().getResources().getDrawable(R.drawable.shape_cd_follow_button));
    }
}
