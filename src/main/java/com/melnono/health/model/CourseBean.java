/*
 * A course filled by Gson: its text, price, counts, a nested LecturerBean and a UserCourseBean.
 * Being Serializable, it can travel in Intent extras and inside ChaptersBean, and every nested
 * type must be Serializable too.
 */
package com.melnono.health.model;

import java.io.Serializable;

/**
 * A course with its lecturer and, for a signed-in user, the user's progress in it.
 */
public class CourseBean implements Serializable {

    private int courseId;
    private String title;
    private String coverImage;
    private String introduction;
    /**
     * Kept as the text the server sends, not as a number.
     */
    private String price;
    private boolean isFree;
    /**
     * 0 not subscribed, 1 subscribed.
     */
    private int subscriptionStatus;
    private int sectionCount;
    private int subscriptionCount;
    /**
     * Public, unlike the other counts, so code can change it in place.
     */
    public int favoriteCount;
    private LecturerBean lecturer;
    /**
     * Gson leaves it null when the reply has no such entry, so callers must check before use.
     */
    private UserCourseBean userCourse;

    public int getCourseId() {
        return courseId;
    }

    public String getTitle() {
        return title;
    }

    public String getCoverImage() {
        return coverImage;
    }

    public String getIntroduction() {
        return introduction;
    }

    public String getPrice() {
        return price;
    }

    public boolean isFree() {
        return isFree;
    }

    public int getSubscriptionStatus() {
        return subscriptionStatus;
    }

    public int getSectionCount() {
        return sectionCount;
    }

    public int getSubscriptionCount() {
        return subscriptionCount;
    }

    public LecturerBean getLecturer() {
        return lecturer;
    }

    public UserCourseBean getUserCourse() {
        return userCourse;
    }

    /**
     * Nested and Serializable so that it is serialized along with its course.
     */
    public static class LecturerBean implements Serializable {
        private String name;
        private String education;
        private String introduction;
        private String avatar;

        public String getName() {
            return name;
        }

        public String getEducation() {
            return education;
        }

        public String getIntroduction() {
            return introduction;
        }

        public String getAvatar() {
            return avatar;
        }
    }
}
