package com.velronor.ui.sign.signup.chooseinterest

import com.velronor.sign.bean.InterestBean

class InterestItemTypeLambda(private val items: List<InterestBean>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        // An out-of-range index still throws here before null is returned.
        items[index]
        // Interest items share a single content type
        return null
    }
}
