package filters

/** Text-change callback that hands on only the text [regex] fully matches (e.g. digits only). */
class RegexInputFilter(
    private val kind: Int,
    private val regex: Regex,
    private val onChange: (String) -> Unit,
) : (String) -> Unit {
    override fun invoke(text: String) {
        if (regex.matches(text)) {
            onChange(text)
        }
    }
}
