/*
 * A mutable data holder for one reply entry. It keeps ids, the speaker's name, the text, a like
 * count, a time, the user's picture and type, and a like flag. Every value except the flag is a
 * String, so numeric fields such as the like count must be parsed by whoever uses them.
 */
package com.miletra.health.bi.bean;

public class PlayBackReplyBean {

    private String id;
    private String log_id;
    private String speak_id;
    private String speak_name;
    private String news;
    private String zan_num;
    private String news_time;
    private String userpic;
    /**
     * The accessors are isZan() and setZan(), so bean-style property tools see a property named
     * zan. Field-based mappers see isZan instead.
     */
    private boolean isZan;
    private String usertype;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLog_id() {
        return log_id;
    }

    public void setLog_id(String log_id) {
        this.log_id = log_id;
    }

    public String getSpeak_id() {
        return speak_id;
    }

    public void setSpeak_id(String speak_id) {
        this.speak_id = speak_id;
    }

    public String getSpeak_name() {
        return speak_name;
    }

    public void setSpeak_name(String speak_name) {
        this.speak_name = speak_name;
    }

    public String getNews() {
        return news;
    }

    public void setNews(String news) {
        this.news = news;
    }

    public String getZan_num() {
        return zan_num;
    }

    public void setZan_num(String zan_num) {
        this.zan_num = zan_num;
    }

    public String getNews_time() {
        return news_time;
    }

    public void setNews_time(String news_time) {
        this.news_time = news_time;
    }

    public String getUserpic() {
        return userpic;
    }

    public void setUserpic(String userpic) {
        this.userpic = userpic;
    }

    public boolean isZan() {
        return isZan;
    }

    public void setZan(boolean zan) {
        isZan = zan;
    }

    public String getUsertype() {
        return usertype;
    }

    public void setUsertype(String usertype) {
        this.usertype = usertype;
    }
}
