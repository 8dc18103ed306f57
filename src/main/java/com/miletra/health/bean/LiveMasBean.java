/*
 * Groups six private string fields (an id, news text, log id, news time, speaker id and speaker
 * name), declared without accessors.
 */
package com.miletra.health.bean;

/**
 * 信息Bean
 **/

public class LiveMasBean {

    private String id;
    private String news;
    private String log_id;
    private String news_time;
    private String speak_id;
    private String speak_name;
}
