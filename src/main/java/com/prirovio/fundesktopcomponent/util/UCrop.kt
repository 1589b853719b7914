package com.prirovio.fundesktopcomponent.util

/**
 * 裁剪结果回到调用页面时的请求码。各照片位共用这一个值，所以每次 startCrop 之前都要先设好
 */
object UCrop {
    var REQUEST_CROP = 69

    /** 裁剪后文件路径所在的 extra */
    const val EXTRA_IMAGE_PATH = "com.zhihu.matisse.ImagePath"
}
