/*
 * Supplies the fixed answer-book strings: loadData builds a new read-only list of 25 entries on
 * every call, so each caller gets its own list.
 */
package com.prirovio.fundesktopcomponent.deskComponent.component

/**
 * 描述: 答案之书的答案列表，点击组件时随机取一条
 */
object AnswersBookInfo {
    fun loadData(): List<String> = listOf(
        "去做吧", "再等等", "答案就在你心里", "不要犹豫", "换个角度想想",
        "时机未到", "值得一试", "顺其自然", "相信自己", "听听朋友的意见",
        "先休息一下", "会有好结果的", "别太在意", "现在就行动", "保持耐心",
        "放手吧", "坚持下去", "这不重要", "会有惊喜", "问问自己真正想要什么",
        "慢慢来", "答案是肯定的", "恐怕不行", "再考虑一下", "勇敢一点",
    )
}
