/*
 * Gson target for one member's detail response: a code and a data object. The data object holds
 * profile fields, counters and a list of posts, each post with a creation time and picture URLs.
 */
package com.elvitro.bean;

import java.util.List;

public class BanDetialBean {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * headImg and headimg are separate fields because Gson matches JSON keys case-sensitively;
         * each is filled only from its own key.
         */
        private String headImg;
        private String headimg;
        private String username;
        private String nickname;
        /**
         * Int fields keep 0, and String fields stay null, when their key is missing from the
         * response.
         */
        private int user_type;
        private String star;
        private int likes;
        private String price;
        private int vip_level;
        private int authed;
        private String city;
        private String sex;
        private String age;
        private String height;
        private String weight;
        private String animals;
        private int fabulous;
        /**
         * Null, not empty, when the response has no dongtai key.
         */
        private List<DongtaiBean> dongtai;

        public String getHeadImg() {
            return headImg;
        }

        public String getHeadimg() {
            return headimg;
        }

        public String getUsername() {
            return username;
        }

        public String getNickname() {
            return nickname;
        }

        public int getUser_type() {
            return user_type;
        }

        public String getStar() {
            return star;
        }

        public int getLikes() {
            return likes;
        }

        public String getPrice() {
            return price;
        }

        public int getVip_level() {
            return vip_level;
        }

        public int getAuthed() {
            return authed;
        }

        public String getCity() {
            return city;
        }

        public String getSex() {
            return sex;
        }

        public String getAge() {
            return age;
        }

        public String getHeight() {
            return height;
        }

        public String getWeight() {
            return weight;
        }

        public String getAnimals() {
            return animals;
        }

        public int getFabulous() {
            return fabulous;
        }

        public List<DongtaiBean> getDongtai() {
            return dongtai;
        }

        /**
         * One post: its creation time string and the URLs of its pictures.
         */
        public static class DongtaiBean {
            private String create_at;
            private List<String> pics;

            public String getCreate_at() {
                return create_at;
            }

            public List<String> getPics() {
                return pics;
            }
        }
    }
}
