/*
 * RecyclerView holder for a settings row built around a DividingView, with optional step buttons.
 * bind copies the SettingBean's range, step and progress into the view, and shows the buttons only
 * for type 13. Value changes come back through onProgressChanged, because the holder is the view's
 * ProgressListener. That method looks the bean up again by the stored position, writes the value
 * into it, and sends a command chosen by the bean's enumType through the shared BleServerManager
 * and its GimbalState. Nothing happens unless the settings view's selectedType is 1.
 */
package app.settings.item;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velronor.remote.R;
import com.velronor.settings.DividingView;
import com.velronor.settings.VelronorSettingsView;
import com.velronor.settings.type.MotorResponse;
import com.velronor.settings.type.PtzSettingType;
import com.calvetec.hohempro.baselib.utils.MediaFileUtils;
import com.calvetec.instruct.FollowMode;

import app.bluetooth2.BleScannerHolder;
import app.bluetooth2.BleServerManager;
import app.bluetooth2.GimbalState;
import app.camera.Logger2;
import app.settings.ui.ProgressListener;
import app.settings.ui.SettingBean;
import app.settings.ui.SettingsClickListener;
import app.util.AppHelper;

/**
 * 辅助配置中等分配置项的ViewHolder
 */
public final class DividingSettingHolder extends SettingViewHolder implements ProgressListener {
   public final TextView descriptionView;
   public final ImageView increaseButton;
   public final ImageView decreaseButton;
   public final DividingView dividingView;
   /**
    * Adapter position captured at bind time; onProgressChanged uses it to fetch the bean, so a
    * recycled holder uses whatever the last bind stored.
    */
   public int position;

   public DividingSettingHolder(View view) {
      super(view);
      this.titleView = (TextView) view.findViewById(R.id.item_settings_dividing_title);
      this.decreaseButton = (ImageView) view.findViewById(R.id.item_settings_dividing_decrease);
      this.increaseButton = (ImageView) view.findViewById(R.id.item_settings_dividing_increase);
      this.descriptionView = (TextView) view.findViewById(R.id.item_settings_dividing_description);
      DividingView dividingView = view.findViewById(R.id.item_settings_dividing_dv);
      this.dividingView = dividingView;
      // Registers this holder as the view's ProgressListener, so value changes of the DividingView
      // land in onProgressChanged below.
      dividingView.setDividingViewListener(this);
      // Both step buttons share one onClick, which tells them apart by identity.
      this.decreaseButton.setOnClickListener(this);
      this.increaseButton.setOnClickListener(this);
      this.position = getAdapterPosition();
   }

   @Override
   public void onClick(View view){
      // Only the view's value is stepped here. This method neither writes the bean nor sends
      // anything.
      if (view == this.increaseButton) {
         this.dividingView.stepIncrease();
      } else if (view == this.decreaseButton) {
         this.dividingView.stepDecrease();
      }
   }

   @Override
   public final void bind(SettingBean settingBean) {
      super.bind(settingBean);
      // Refreshed on every bind, because holders are reused for different rows.
      this.position = getAdapterPosition();
      int type = settingBean.type;
      ImageView increase = this.increaseButton;
      ImageView decrease = this.decreaseButton;
      DividingView dividing = this.dividingView;
      // 此类型显示增减按钮
      if(type == 13){
         decrease.setVisibility(View.VISIBLE);
         increase.setVisibility(View.VISIBLE);
         // Only the type 13 branch sets the margin ratio; the other branch leaves the view's
         // current ratio as it is.
         dividing.setDivideMarginRatio(2f);
      }else {
         decrease.setVisibility(View.GONE);
         increase.setVisibility(View.GONE);
      }
      // The description line is hidden for every row of this kind.
      this.descriptionView.setVisibility(View.GONE);
      float min = settingBean.min;
      float max = settingBean.max;
      // The step is truncated to an int: a bean step of 2.5 becomes 2, and any step below 1
      // becomes 0.
      int step = (int) settingBean.step;
      dividing.setRange(min, max, step);
      float progress = settingBean.progress;
      dividing.setValue(progress);
      boolean enabled = settingBean.enabled;
      if (enabled){
         dividing.setEnabled(false);
      }else {
         dividing.setEnabled(true);
      }
   }

   @Override
   public final void onProgressChanged(float value, int source) {
      Log.d("TAG", "onDividingValueChanged: ");
      SettingsClickListener settingListener = this.listener;
      // Without a listener, the change stays local to the view: the bean is not updated and no
      // command is sent.
      if (settingListener == null) {
         return;
      }
      int position = this.position;
      // Assumes the listener is the VelronorSettingsView; any other SettingsClickListener makes
      // this cast throw ClassCastException.
      VelronorSettingsView listener = (VelronorSettingsView)settingListener;
      SettingBean settingBean = listener.getSettingBean(position);
      // A null bean means the stored position no longer maps to a row, so the change is logged and
      // dropped.
      if (settingBean == null) {
         MediaFileUtils.logWarn("VelronorSettingsView", "onDividingValueChanged: settingBean is null, position = "+position+"; return!");
         return;
      }
      Object type = settingBean.enumType;
      MediaFileUtils.logDebug("VelronorSettingsView", "onDividingValueChanged: value = "+value+", enumType = "+type);
      int selectedType = listener.selectedType;
      // Commands go out only while selectedType is 1. In any other state the change is ignored and
      // the bean keeps its old progress.
      if (selectedType != 1) {
         return;
      }
      // Reads the shared manager and its protocol state; if either is null, the branches below
      // throw NullPointerException.
      BleServerManager me = BleScannerHolder.manager;
      GimbalState protocolState = me.protocolState;

      // Types are compared by identity. Each of the three fine-adjust types stores progress first,
      // then takes one of two paths depending on isMode69: AppHelper.setSteadyValue with 1, 3 or 2
      // for pan, roll and tilt, or applySmallAdjustment with the type itself.
      if (type == PtzSettingType.PAN_SMALL_ADJUSTMENT) {//平动微调
         settingBean.progress = value;
         if (protocolState.isMode69()){
            AppHelper.setSteadyValue(1 , protocolState, value);
         }else {
            VelronorSettingsView.applySmallAdjustment((PtzSettingType) type, protocolState, value);
         }
      } else if (type == PtzSettingType.ROLL_SMALL_ADJUSTMENT) {//横滚微调
         settingBean.progress = value;
         if (protocolState.isMode69()){
            AppHelper.setSteadyValue(3 , protocolState, value);
         }else {
            VelronorSettingsView.applySmallAdjustment((PtzSettingType) type, protocolState, value);
         }
      }else if (type == PtzSettingType.TILT_SMALL_ADJUSTMENT) {//俯仰微调
         settingBean.progress = value;
         if (protocolState.isMode69()){
            AppHelper.setSteadyValue(2 , protocolState, value);
         }else {
            VelronorSettingsView.applySmallAdjustment((PtzSettingType) type, protocolState, value);
         }
      }
      else if (type == PtzSettingType.LR_JOYSTICK_SPEED){//左右摇杆速度
         // Joystick speeds are handled only when isMode69, isMode36 or isMode85 holds; otherwise
         // neither the bean nor the state changes.
         if(protocolState.isMode69()||protocolState.isMode36()||protocolState.isMode85()){//适配 M7
            settingBean.progress = value;
            // The float is truncated to an int and then narrowed to a byte. So 37.8 becomes 37,
            // and values above 127 wrap: 200 becomes -56.
            byte speed = (byte) (int) value;
            Logger2.i("ISteady","postJoystickLRSpeedOnM7: speed = "+speed);
            protocolState.lrJoystickSpeed = speed;
            // All four joystick values are posted together, so the stored reverse flags and the
            // other axis speed are resent unchanged with the new speed.
            GimbalState.postFourBytesEncrypted(protocolState.lrJoystickReverse, protocolState.lrJoystickSpeed,
                    protocolState.udJoystickReverse, protocolState.udJoystickSpeed);
         }
      }
      else if (type == PtzSettingType.UD_JOYSTICK_SPEED){//上下摇杆速度
         if(protocolState.isMode69()||protocolState.isMode36()||protocolState.isMode85()){//适配 M7
            settingBean.progress = value;
            byte speed = (byte) (int) value;
            Logger2.i("ISteady","postJoystickUDSpeedOnM7: speed = "+speed);
            protocolState.udJoystickSpeed = speed;
            GimbalState.postFourBytesEncrypted(protocolState.lrJoystickReverse, protocolState.lrJoystickSpeed,
                    protocolState.udJoystickReverse, protocolState.udJoystickSpeed);
         }
      }

      else if (type == FollowMode.TILT) {
         // The follow branches share one pattern: store the truncated byte, then send a single
         // follow-mode command carrying all three speeds in tilt, roll, pan order. The unchanged
         // axes reuse their last stored values.
         settingBean.progress = value;
         protocolState.tiltFollowSpeed = (byte) (int) (value);
         me.sendMessage(AppHelper.buildFollowModeCommand(true,
                  protocolState.tiltFollowSpeed, protocolState.rollFollowSpeed, protocolState.panFollowSpeed));
      } else if (type == FollowMode.ROLL) {
          settingBean.progress = value;
          protocolState.rollFollowSpeed = (byte) (int) (value);
          me.sendMessage(AppHelper.buildFollowModeCommand(true,
                  protocolState.tiltFollowSpeed, protocolState.rollFollowSpeed, protocolState.panFollowSpeed));
      } else if (type == FollowMode.PAN) {
          settingBean.progress = value;
          protocolState.panFollowSpeed = (byte) (int) (value);
          me.sendMessage(AppHelper.buildFollowModeCommand(true,
                  protocolState.tiltFollowSpeed, protocolState.rollFollowSpeed, protocolState.panFollowSpeed));
      } else if (type instanceof MotorResponse) {
          // Motor-response rows send nothing here and leave the bean's progress as it was. They
          // pass the truncated value to onProgressTouching with the flag false.
          listener.onProgressTouching(position, (int) value, false);
      }
   }

}
