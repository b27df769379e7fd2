/*
 * A Function0 that passes one fixed value, chosen by index, to callback and returns Unit. Indexes
 * 0 and 1 pass V3GuideViewType.TYPE_START; the rest pass an UnFocusType. Account goes with 2, 3,
 * 6, 8, 9, 12 and 15; Password with 4, 5, 7, 13 and 17; VerifyCode with 10, 11 and 16.
 * VerifyPassword goes with 14 and every other value.
 */
package com.velronor.camera.fragment.guides;

import com.velronor.ui.sign.signin.phoneverifycode.UnFocusType;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class UnFocusTypeAction implements Function0<Unit> {

    /**
     * Raw Function1, so the argument arrives as an Object. A callback used with index 0 or 1 must
     * accept a V3GuideViewType, and one used with any other index must accept an UnFocusType, or a
     * cast inside it can fail.
     */
    public final Function1 callback;

    /**
     * Fixed at construction, so each instance sends the same value on every invoke.
     */
    public final int index;

    public UnFocusTypeAction(int index,
                             Function1 callback) {

        this.index = index;
        this.callback = callback;
    }

    public final Unit invoke() {
        // Neighbouring indexes follow no pattern, so look up the case rather than inferring it: 8
        // gives Account while 7 gives Password.
        switch (index) {
            case 0: {

                V3GuideViewType type = V3GuideViewType.TYPE_START;
                this.callback.invoke(type);
                return Unit.INSTANCE;
            }

            case 1: {

                V3GuideViewType type = V3GuideViewType.TYPE_START;
                this.callback.invoke(type);
                return Unit.INSTANCE;
            }

            case 2: {

                UnFocusType type = UnFocusType.Account;
                this.callback.invoke(type);
                return Unit.INSTANCE;
            }

            case 3: {

                UnFocusType type = UnFocusType.Account;
                this.callback.invoke(type);
                return Unit.INSTANCE;
            }

            case 4: {

                UnFocusType type = UnFocusType.Password;
                this.callback.invoke(type);
                return Unit.INSTANCE;
            }

            case 5: {

                UnFocusType type = UnFocusType.Password;
                this.callback.invoke(type);
                return Unit.INSTANCE;
            }

            case 6: {

                UnFocusType type = UnFocusType.Account;
                this.callback.invoke(type);
                return Unit.INSTANCE;
            }

            case 7: {

                UnFocusType type = UnFocusType.Password;
                this.callback.invoke(type);
                return Unit.INSTANCE;
            }

            case 8: {

                UnFocusType type = UnFocusType.Account;
                this.callback.invoke(type);
                return Unit.INSTANCE;
            }

            case 9: {

                UnFocusType type = UnFocusType.Account;
                this.callback.invoke(type);
                return Unit.INSTANCE;
            }

            case 10: {

                UnFocusType type = UnFocusType.VerifyCode;
                this.callback.invoke(type);
                return Unit.INSTANCE;
            }

            case 11: {

                UnFocusType type = UnFocusType.VerifyCode;
                this.callback.invoke(type);
                return Unit.INSTANCE;
            }

            case 12: {

                UnFocusType type = UnFocusType.Account;
                this.callback.invoke(type);
                return Unit.INSTANCE;
            }

            case 13: {

                UnFocusType type = UnFocusType.Password;
                this.callback.invoke(type);
                return Unit.INSTANCE;
            }

            case 14: {

                UnFocusType type = UnFocusType.VerifyPassword;
                this.callback.invoke(type);
                return Unit.INSTANCE;
            }

            case 15: {

                UnFocusType type = UnFocusType.Account;
                this.callback.invoke(type);
                return Unit.INSTANCE;
            }

            case 16: {

                UnFocusType type = UnFocusType.VerifyCode;
                this.callback.invoke(type);
                return Unit.INSTANCE;
            }

            case 17: {

                UnFocusType type = UnFocusType.Password;
                this.callback.invoke(type);
                return Unit.INSTANCE;
            }

            // Reached for negative indexes and anything above 17; index 42 sends VerifyPassword,
            // the same as 14.
            default: {

                UnFocusType type = UnFocusType.VerifyPassword;
                this.callback.invoke(type);
                return Unit.INSTANCE;
            }

        }
    }
}
