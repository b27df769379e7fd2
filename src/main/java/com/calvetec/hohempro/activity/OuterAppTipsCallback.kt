/*
 * Records label and title as HomeActivity's pending page and title. It then builds the dialog
 * title by replacing the first "%@" in the tips string with label, and shows outerReturnHandler.
 * It returns null instead of Unit.
 */
package com.calvetec.hohempro.activity

import com.jalsanor.gopro.R
import kotlin.jvm.functions.Function2

class OuterAppTipsCallback(val homeActivity: HomeActivity) : Function2<String, String, Unit?> {
    override fun invoke(label: String, title: String): Unit? {
        homeActivity.pendingPage = label;
        homeActivity.pendingTitle = title;
        var dialogActivity = homeActivity.outerReturnHandler;
        var leftBody = homeActivity.getString(R.string.HH_Public_OuterApp_Tips)
        var index = leftBody.indexOf("%@")
        // With a tips string "Back to %@?" and label "Maps", the title becomes "Back to Maps?"; a
        // string without "%@" gives index -1 and substring throws.
        dialogActivity.titleState.value = leftBody.substring(0,index)+label+leftBody.substring(index+2,leftBody.length)
        //创建外部APP返回框
        var fm = homeActivity.getSupportFragmentManager();
        homeActivity.outerReturnHandler.show(fm,"ReturnOuterDialogTag");
        return null
    }
}
