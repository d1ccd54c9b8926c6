package com.lanmevia.i18n.app.ui.accountcenter.userinfo

import com.yalantis.ucrop.UCropActivity

/** The crop screen that UserInfoFragment launches with the extras UCrop put in the intent. */
class ImageUCopActivity : UCropActivity()
