package com.calranor.learn_french_audio_stories_books;

/**
 * One row of the story list: its title and its thumbnail drawable.
 */
public class Story {

    private String storyName;
    private int storyImg;

    public Story(String storyName, int storyImg) {
        this.storyName = storyName;
        this.storyImg = storyImg;
    }

    public String getStoryName() {
        return storyName;
    }

    public int getStoryImg() {
        return storyImg;
    }
}
