/*
 * Immutable UI state of three flags with value equality; copy builds a changed state by taking
 * each flag either from the old state or from the argument, as chosen by a bit mask.
 */
package com.velronor.ui.sign.signup.chooseinterest;

public final class ChooseInterestUiState {
    public final boolean isUpdate;
    public final boolean isShowDialog;
    public final boolean isLoading;

    public ChooseInterestUiState(boolean isUpdate, boolean isShowDialog, boolean isLoading) {
        this.isUpdate = isUpdate;
        this.isShowDialog = isShowDialog;
        this.isLoading = isLoading;
    }

    // Each set bit in mask keeps the corresponding value of state
    public static ChooseInterestUiState copy(ChooseInterestUiState state, boolean isUpdate, boolean isShowDialog, boolean isLoading, int mask) {
        // For example, mask 5 (bits 1 and 4) keeps isUpdate and isLoading from state and takes
        // isShowDialog from the argument; mask 0 never reads state, and bits above 4 are ignored.
        if ((mask & 1) != 0) {
            isUpdate = state.isUpdate;
        }

        if ((mask & 2) != 0) {
            isShowDialog = state.isShowDialog;
        }

        if ((mask & 4) != 0) {
            isLoading = state.isLoading;
        }

        // A new instance is returned even when mask 7 keeps every flag, so compare results with
        // equals, not by identity.
        return new ChooseInterestUiState(isUpdate, isShowDialog, isLoading);
    }

    @Override
    public String toString() {
        return "ChooseInterestUIStatus(isUpdate=" + isUpdate + ", isShowDialog=" + isShowDialog + ", isSLoading=" + isLoading + ")";
    }

    @Override
    public int hashCode() {
        // Combines the flags in field order with factor 31, using the same three fields that
        // equals compares.
        return ((Boolean.hashCode(isUpdate) * 31 + Boolean.hashCode(isShowDialog)) * 31 + Boolean.hashCode(isLoading));
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (!(obj instanceof ChooseInterestUiState)) {
            return false;
        } else {
            ChooseInterestUiState other = (ChooseInterestUiState)obj;
            if (this.isUpdate != other.isUpdate) {
                return false;
            } else if (this.isShowDialog != other.isShowDialog) {
                return false;
            } else {
                return this.isLoading == other.isLoading;
            }
        }
    }
}
