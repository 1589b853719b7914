/*
 * Holds integer codes 1 to 72, each used once, as compile-time constants on a companion object, so
 * callers write RequestCode.Fan without an instance. Names come in pairs: an odd code and a
 * matching _Crop name one higher, e.g. Fan = 5 and Fan_Crop = 6. Several names echo WidgetConfig,
 * yet the values differ (WidgetConfig.Fan is the string "008"), so the two sets cannot stand in
 * for each other.
 */
package com.prirovio.fundesktopcomponent.deskComponent.configure

class RequestCode {
    /**
     * Each value is a const val, so Kotlin inlines it wherever it is used, and code compiled
     * against an old number keeps that number until it is rebuilt.
     */
    companion object {
        /**
         * Every non-Crop name below has an odd value and is followed by its _Crop twin at value
         * plus one; the pattern holds down to 71/72.
         */
        const val Wooden_Fish = 1
        const val Wooden_Fish_Crop = 2
        const val Fortuna_Wooden_Fish = 3
        const val Fortuna_Wooden_Fish_Crop = 4
        const val Fan = 5
        const val Fan_Crop = 6
        const val Lottery = 7
        const val Lottery_Crop = 8
        const val Clock_Small = 9
        const val Clock_Small_Crop = 10
        const val Calendar_Big = 11
        const val Calendar_Big_Crop = 12
        const val Elect_Incense_Small = 13
        const val Elect_Incense_Small_Crop = 14
        const val Worker_Calendar_Small = 15
        const val Worker_Calendar_Small_Crop = 16
        const val Clock_Big = 17
        const val Clock_Big_Crop = 18
        /**
         * Photo widgets take an extra pair for each image slot on top of the widget's own pair,
         * e.g. Double_Photo_Style_01 uses 27/28 and its two images use 29/30 and 31/32.
         */
        const val Single_Photo_Style_01_Fixed = 19
        const val Single_Photo_Style_01_Fixed_Crop = 20
        const val Single_Photo_Style_01_Fixed_Image = 21
        const val Single_Photo_Style_01_Fixed_Image_Crop = 22
        const val Single_Photo_Style_02 = 23
        const val Single_Photo_Style_02_Crop = 24
        const val Single_Photo_Style_02_Image = 25
        const val Single_Photo_Style_02_Image_Crop = 26
        const val Double_Photo_Style_01 = 27
        const val Double_Photo_Style_01_Crop = 28
        const val Double_Photo_Style_01_Image_01 = 29
        const val Double_Photo_Style_01_Image_01_Crop = 30
        const val Double_Photo_Style_01_Image_02 = 31
        const val Double_Photo_Style_01_Image_02_Crop = 32
        const val Double_Photo_Style_02 = 33
        const val Double_Photo_Style_02_Crop = 34
        const val Double_Photo_Style_02_Image_01 = 35
        const val Double_Photo_Style_02_Image_01_Crop = 36
        const val Double_Photo_Style_02_Image_02 = 37
        const val Double_Photo_Style_02_Image_02_Crop = 38
        const val Three_Photo_Style_01 = 39
        const val Three_Photo_Style_01_Crop = 40
        const val Three_Photo_Style_01_Image_01 = 41
        const val Three_Photo_Style_01_Image_01_Crop = 42
        const val Three_Photo_Style_01_Image_02 = 43
        const val Three_Photo_Style_01_Image_02_Crop = 44
        const val Three_Photo_Style_01_Image_03 = 45
        const val Three_Photo_Style_01_Image_03_Crop = 46
        /**
         * Numbering is not grouped by widget: this carousel block sits after the first three-photo
         * block, and Elect_Incense_Big (55) is far from Elect_Incense_Small (13), so scan the
         * whole list before picking a value.
         */
        const val Single_Photo_Style_01_Carousel = 47
        const val Single_Photo_Style_01_Carousel_Crop = 48
        const val Single_Photo_Style_01_Carousel_Image = 49
        const val Single_Photo_Style_01_Carousel_Image_Crop = 50
        const val Fortune_Charms = 51
        const val Fortune_Charms_Crop = 52
        const val Fortune_Charms_Image = 53
        const val Fortune_Charms_Image_Crop = 54
        const val Elect_Incense_Big = 55
        const val Elect_Incense_Big_Crop = 56
        const val Worker_Calendar_Big = 57
        const val Worker_Calendar_Big_Crop = 58
        const val Three_Photo_Style_02 = 59
        const val Three_Photo_Style_02_Crop = 60
        const val Three_Photo_Style_02_Image_01 = 61
        const val Three_Photo_Style_02_Image_01_Crop = 62
        const val Three_Photo_Style_02_Image_02 = 63
        const val Three_Photo_Style_02_Image_02_Crop = 64
        const val Three_Photo_Style_02_Image_03 = 65
        const val Three_Photo_Style_02_Image_03_Crop = 66
        const val Air_Condition = 67
        const val Air_Condition_Crop = 68
        /**
         * The highest code is 72, so a new pair would take 73 and 74 to keep the odd/even pattern
         * without clashing with an existing value.
         */
        const val More_Photo_Style_02_Carousel = 69
        const val More_Photo_Style_02_Carousel_Crop = 70
        const val More_Photo_Style_02_Carousel_Image = 71
        const val More_Photo_Style_02_Carousel_Image_Crop = 72
    }
}
