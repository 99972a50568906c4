package jp.co.solnevan.android.suumo.legacy.testing

import androidx.appcompat.app.AppCompatActivity

/**
 * Empty activity for testing
 */
class EmptyTestActivity : AppCompatActivity()
