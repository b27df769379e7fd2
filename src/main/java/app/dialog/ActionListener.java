package app.dialog;

/**
 * 选择dialog的回调监听
 */
public interface ActionListener {


    /**
     * 确定时回调
     */
    void onPositive();


    /**
     * 取消回调
     */
    void onNegative();


}
