package com.velronor.ble.upgrade

/** The permission-request kinds (3, 5, 6, 9) of [LambdaDispatcher] under the name the sign-in screens use. */
typealias PermissionRequestAction = LambdaDispatcher
