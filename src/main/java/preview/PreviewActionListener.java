package preview;

/** Actions of the capture preview: its main action and saving the previewed file. */
public interface PreviewActionListener {
    void onAction();

    void onClickSave(String path);
}
