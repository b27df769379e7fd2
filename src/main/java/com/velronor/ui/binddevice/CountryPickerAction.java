/*
 * A no-argument callback whose two Object slots are cast by kind. Kind 0 reads them as a
 * BindDeviceViewModel and a BoundDeviceBean and sends a PreviewUnbind event for that bean. Any
 * other kind reads them as a three-argument function and a CountryInfoBean, and calls the function
 * with the phone code, name and id, in that order.
 */
package com.velronor.ui.binddevice;

import com.franzliszt.binddevicelib.bean.BoundDeviceBean;
import com.velronor.sign.bean.CountryInfoBean;
import com.velronor.ui.binddevice.vm.BindDeviceViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

public final class CountryPickerAction implements Function0<Unit> {
    public final int kind;
    public final Object first;
    public final Object second;

    public CountryPickerAction(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Unit invoke() {
        switch (this.kind) {
            case 0:
                BindDeviceViewModel bindDeviceViewModel = (BindDeviceViewModel) this.first;
                PreviewUnbind previewUnbind = new PreviewUnbind((BoundDeviceBean) this.second);
                bindDeviceViewModel.handleEvent(previewUnbind);
                return Unit.INSTANCE;
            default:
                // A pair of the wrong types for the kind fails here with ClassCastException.
                Function3 function3 = (Function3) this.first;
                CountryInfoBean countryInfoBean = (CountryInfoBean) this.second;
                function3.invoke(countryInfoBean.getPhoneCode(), countryInfoBean.getName(), countryInfoBean.getId());
                return Unit.INSTANCE;
        }
    }
}
