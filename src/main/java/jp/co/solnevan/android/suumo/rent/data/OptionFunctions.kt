package jp.co.solnevan.android.suumo.rent.data

/**
 * 指定されたコードを持つOptionが含まれているかを判定する。
 *
 * @param code 判定するコード
 * @return true:含まれている false:含まれていない
 */
fun ArrayList<Option>.containsOption(
    code: String,
): Boolean {
    // Compares codes only; an empty list gives false.
    this.forEach { option: Option ->
        if ( option.code == code) {
            return true
        }
    }
    return false
}

/**
 * 指定されたコードを持つOptionを取得する。
 *
 * @param code 検索するコード
 * @return 見つからない場合はnull
 */
fun List<Option>.findOption(code: String): Option?{
    // Returns the first match when codes repeat.
    return this.find { it.code == code }
}
