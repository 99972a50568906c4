package jp.co.solnevan.android.suumo.testing

import androidx.appcompat.app.AppCompatActivity

/**
 * For Android Test.
 */
class EmptyTestActivity : AppCompatActivity()
