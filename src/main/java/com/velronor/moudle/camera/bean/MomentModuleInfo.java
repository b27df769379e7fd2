/*
 * Describes one entry in a moment module list: a title, content text, an image resource id, an
 * optional result video, a PatternType and a LoadType of IMAGE, VIDEO or OTHER_VIEW.
 */
package com.velronor.moudle.camera.bean;

public class MomentModuleInfo {
    private String title;
    //瞬间结果快捷展示的图片
    private int showRes;
    private PatternType mPatternType;
    //瞬间结果快捷展示的视频
    private ResultVideo resultVideo;
    LoadType loadType;
    private boolean isChecked = false;
    private boolean isShow = true;
    private String content;


    /**
     * PatternType is not a constructor argument; it stays null until setPatternType is called, and
     * the entry starts unchecked.
     */
    public MomentModuleInfo(String title, String content, int showRes, ResultVideo resultVideo, LoadType loadType) {

        this.title = title;
        this.content = content;
        this.isChecked = false;
        this.showRes = showRes;
        this.resultVideo = resultVideo;
        this.loadType = loadType;
    }

    final public LoadType getLoadType() {
        return loadType;
    }

    final public ResultVideo getResultVideo() {
        return resultVideo;
    }

    final public int getShowRes() {
        return showRes;
    }

    final public String getTitle() {
        return title;
    }

    /**
     * One-way: nothing in this class clears isChecked once it is set.
     */
    final public void markChecked() {
        isChecked = true;
    }

    final public void setPatternType(PatternType patternType) {
        this.mPatternType = patternType;
    }

    final public String getContent() {
        return content;
    }

    public final PatternType getPatternType() {
        return mPatternType;
    }

    public enum LoadType {
        IMAGE, VIDEO, OTHER_VIEW,
    }
}
