/*
 * Splits input into the stretches that lie between successive matches, computing them lazily and
 * one range ahead. calcNext stores the next range in nextItem and sets nextState to -1 (not yet
 * computed), 0 (finished) or 1 (ready); hasNext and next run calcNext only while the state is -1.
 * Each range runs from the end of the previous match to just before the next match, and the final
 * range always reaches input's last index.
 */
package app.text.search

/**
 * Sequence of the ranges of [input] that lie between the matches found by [nextMatch],
 * starting at [start]; when [limit] is positive, the last range runs to the end of [input].
 */
class RegexMatchSequence(
    private val input: CharSequence,
    private val start: Int,
    private val limit: Int,
    private val nextMatch: (CharSequence, Int) -> Pair<Int, Int>?
) : Sequence<IntRange> {

    override fun iterator(): Iterator<IntRange> =
        object : Iterator<IntRange> {
            private var nextState = -1
            private var nextItem: IntRange? = null
            private var nextSearch = start.coerceIn(0, input.length)
            private var searchLength = 0
            private var lastStart = nextSearch

            private fun calcNext() {
                if (nextSearch < 0) {
                    nextState = 0
                    nextItem = null
                } else {
                    // searchLength counts ranges handed out. With limit 2, the first call counts 1
                    // and searches; the second counts 2 and returns the rest of input as the last
                    // range. A limit of zero or less never stops early.
                    if (limit > 0 && ++searchLength >= limit || nextSearch > input.length) {
                        nextState = 1
                        nextItem = IntRange(
                            start = lastStart,
                            endInclusive = input.lastIndex
                        )
                        // A negative nextSearch makes the following calcNext report the end.
                        nextSearch = -1
                    } else {
                        val m = nextMatch(input, nextSearch)
                        if (m == null) {
                            nextState = 1
                            nextItem = IntRange(
                                start = lastStart,
                                endInclusive = input.lastIndex
                            )
                            nextSearch = -1
                        } else {
                            val (index, length) = m
                            nextState = 1
                            nextItem = if (index <= Int.MIN_VALUE)
                                IntRange.EMPTY
                            else
                                IntRange(
                                    start = lastStart,
                                    endInclusive = index - 1
                                )
                            lastStart = index + length
                            // An empty match would leave the search at the same spot forever, so
                            // the search resumes one character later while lastStart stays at the
                            // match end. For example, "a,b" with a match at 1 of length 1 gives
                            // 0..0, then 2..2 once nextMatch returns null.
                            nextSearch = lastStart + if (length == 0) 1 else 0
                        }
                    }
                }
            }

            override fun next(): IntRange {
                if (nextState == -1) calcNext()
                if (nextState == 0) throw NoSuchElementException()
                val result = nextItem as IntRange
                nextItem = null
                nextState = -1
                return result
            }

            override fun hasNext(): Boolean {
                if (nextState == -1) calcNext()
                return nextState == 1
            }
        }

}
