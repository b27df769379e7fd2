package segment;

import moment.StoryboardBean;

/** Told when a storyboard entry of a template is tapped. */
public interface StoryboardItemListener {
    void onStoryboardItemClick(StoryboardBean bean, int index);
}
