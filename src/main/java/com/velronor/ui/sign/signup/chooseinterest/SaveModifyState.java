/*
 * Event that carries one isSaving flag; instances with the same flag are equal and hash alike, so
 * there are only two distinct values.
 */
package com.velronor.ui.sign.signup.chooseinterest;

public final class SaveModifyState extends ChooseInterestEvent {
    public final boolean isSaving;

    public SaveModifyState(boolean isSaving) {
        this.isSaving = isSaving;
    }

    @Override
    public String toString() {
        return "IsSaveModify(isSaving=" + isSaving + ")";
    }

    @Override
    public int hashCode() {
        // Boolean.hashCode gives one fixed value for true and another for false, consistent with
        // equals.
        return Boolean.hashCode(isSaving);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (!(obj instanceof SaveModifyState)) {
            return false;
        } else {
            SaveModifyState other = (SaveModifyState)obj;
            return this.isSaving == other.isSaving;
        }
    }
}
