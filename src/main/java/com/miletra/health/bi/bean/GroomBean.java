/*
 * Holds the recommendation answer as nested read-only objects: a code string and a content block
 * whose lists group news, video, audio and live items, plus a further block of paid audio and paid
 * courses. No class here has a setter, so every value is whatever the parsed answer supplied. Any
 * list or block absent from the answer stays null, so callers must check before iterating.
 */
package com.miletra.health.bi.bean;

import java.util.List;

/** homeApi recommend_list answer, parsed whole. */
public class GroomBean {
    /**
     * Kept as a String, so it is compared as text rather than as a number.
     */
    private String code;
    private ContentBean content;

    public String getCode() {
        return code;
    }

    public ContentBean getContent() {
        return content;
    }

    /**
     * Each list keeps the order the answer gave, and each may be null or empty independently of
     * the others.
     */
    public static class ContentBean {
        private List<NewsBean> news;
        private List<VideoBean> video;
        private List<AudioBean> audio;
        private List<LiveBean> live;
        private BuyBean buy;

        public List<NewsBean> getNews() {
            return news;
        }

        public List<VideoBean> getVideo() {
            return video;
        }

        public List<AudioBean> getAudio() {
            return audio;
        }

        public List<LiveBean> getLive() {
            return live;
        }

        public BuyBean getBuy() {
            return buy;
        }

        /**
         * pics is a list whose length can vary, so a view that lays out a fixed number of images
         * must handle fewer. views and add_time are text as delivered, not numbers or dates.
         */
        public static class NewsBean {
            private String id;
            private String title;
            private String uname;
            private String views;
            private String add_time;
            private List<String> pics;

            public String getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getUname() {
                return uname;
            }

            public String getViews() {
                return views;
            }

            public String getAdd_time() {
                return add_time;
            }

            public List<String> getPics() {
                return pics;
            }
        }

        /**
         * Carries both the uploader (uid, uname, userpic) and the video itself (title, pic). look
         * and comment_num are Strings, so showing them needs no conversion, but any arithmetic
         * needs parsing first.
         */
        public static class VideoBean {
            private String id;
            private String uid;
            private String uname;
            private String userpic;
            private String title;
            private String pic;
            private String look;
            private String comment_num;

            public String getId() {
                return id;
            }

            public String getUid() {
                return uid;
            }

            public String getUname() {
                return uname;
            }

            public String getUserpic() {
                return userpic;
            }

            public String getTitle() {
                return title;
            }

            public String getPic() {
                return pic;
            }

            public String getLook() {
                return look;
            }

            public String getComment_num() {
                return comment_num;
            }
        }

        /**
         * Has no title or pic field; agg_name and agg_pic stand in their place, so code that
         * treats all items alike cannot read a title here.
         */
        public static class AudioBean {
            private String id;
            private String uid;
            private String uname;
            private String agg_name;
            private String agg_pic;

            public String getId() {
                return id;
            }

            public String getUid() {
                return uid;
            }

            public String getUname() {
                return uname;
            }

            public String getAgg_name() {
                return agg_name;
            }

            public String getAgg_pic() {
                return agg_pic;
            }
        }

        /**
         * Holds both id and log_id. status and start_time are text as delivered, and nothing here
         * limits their values. Live in this package has the same fields except start_time.
         */
        public static class LiveBean {
            private String id;
            private String log_id;
            private String uid;
            private String uname;
            private String userpic;
            private String title;
            private String play;
            private String status;
            private String start_time;

            public String getId() {
                return id;
            }

            public String getLog_id() {
                return log_id;
            }

            public String getUid() {
                return uid;
            }

            public String getUname() {
                return uname;
            }

            public String getUserpic() {
                return userpic;
            }

            public String getTitle() {
                return title;
            }

            public String getPlay() {
                return play;
            }

            public String getStatus() {
                return status;
            }

            public String getStart_time() {
                return start_time;
            }
        }

        /**
         * Both item classes below have the same id, title and pic fields, which are GroomPay's
         * fields apart from type.
         */
        public static class BuyBean {
            private List<BuyAudioBean> buy_audio;
            private List<BuyCurriculumBean> buy_curriculum;

            public List<BuyAudioBean> getBuy_audio() {
                return buy_audio;
            }

            public List<BuyCurriculumBean> getBuy_curriculum() {
                return buy_curriculum;
            }

            public static class BuyAudioBean {
                private String id;
                private String title;
                private String pic;

                public String getId() {
                    return id;
                }

                public String getTitle() {
                    return title;
                }

                public String getPic() {
                    return pic;
                }
            }

            public static class BuyCurriculumBean {
                private String id;
                private String title;
                private String pic;

                public String getId() {
                    return id;
                }

                public String getTitle() {
                    return title;
                }

                public String getPic() {
                    return pic;
                }
            }
        }
    }
}
