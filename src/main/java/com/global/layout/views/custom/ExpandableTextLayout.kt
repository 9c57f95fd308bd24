package com.global.layout.views.custom

import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import com.global.layout.R
import com.google.android.material.button.MaterialButton

/**
 * Layout holding a TextView that can be expanded and collapsed when its text
 * exceeds the collapsed line count
 */
class ExpandableTextLayout : LinearLayout, View.OnClickListener {

    // Constants
    companion object {
        private const val ANIMATION_DURATION_MS = 400L
    }

    // Variables
    private var requiresRelayout: Boolean = false
    private var isCollapsed: Boolean = true
    /**
     * Computed once on first use: the text is set to maxCollapsedLines lines and measured at its
     * current width, so later text or width changes are not reflected.
     */
    private val collapsedTextHeight by lazy {
        findViewById<TextView>(R.id.expandable_text)!!.setLines(
            maxCollapsedLines
        )
        findViewById<TextView>(R.id.expandable_text)!!.measure(
            View.MeasureSpec.makeMeasureSpec(
                findViewById<TextView>(R.id.expandable_text)!!.width,
                View.MeasureSpec.AT_MOST
            ), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        findViewById<TextView>(R.id.expandable_text)!!.measuredHeight
    }
    /**
     * Recomputed on each read from the current line count; it sets the line count of the
     * text as a side effect.
     */
    private val expandedTextHeight: Int get() = run {
        findViewById<TextView>(R.id.expandable_text)!!.setLines(
            findViewById<TextView>(R.id.expandable_text)!!.lineCount
        )
        findViewById<TextView>(R.id.expandable_text)!!.measure(
            View.MeasureSpec.makeMeasureSpec(
                findViewById<TextView>(R.id.expandable_text)!!.width,
                View.MeasureSpec.AT_MOST
            ), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        findViewById<TextView>(R.id.expandable_text)!!.measuredHeight
    }
    /**
     * Read by the lazy heights, so a styled value must be set in init before either height is
     * first read.
     */
    private var maxCollapsedLines = 8
    private var collapsedButtonText = "More"
    private var expandedButtonText = "Less"

    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs, 0) {
        init(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        init(context, attrs, defStyle)
    }

    /**
     * Initialise the view by inflating the layout and obtaining any custom attributes
     *
     * @param context Context
     * @param attrs AttributeSet
     * @param defStyle int
     */
    internal fun init(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) {
        inflate(context, R.layout.view_expandable_text_layout, this)
        findViewById<MaterialButton>(R.id.expand_collapse_button)!!.setOnClickListener(this)

        if (attrs != null) {
            val styledAttrs = context.theme.obtainStyledAttributes(attrs, R.styleable.ExpandableTextLayout, defStyle, 0)

            if (styledAttrs != null) {
                expandedButtonText =
                    styledAttrs.getString(R.styleable.ExpandableTextLayout_expandedButtonText) ?: expandedButtonText
                collapsedButtonText =
                    styledAttrs.getString(R.styleable.ExpandableTextLayout_collapsedButtonText) ?: collapsedButtonText
                maxCollapsedLines =
                    styledAttrs.getInt(R.styleable.ExpandableTextLayout_collapsedNumLines, maxCollapsedLines)
                styledAttrs.recycle()
            }
        }

        findViewById<MaterialButton>(R.id.expand_collapse_button)!!.text = collapsedButtonText
    }

    /**
     * onClick listener to change text expand/collapse button text
     *
     * @param v View
     */
    override fun onClick(v: View) {
        val btn = findViewById<MaterialButton>(R.id.expand_collapse_button)

        // Ignores clicks while the button is hidden, which is when the text fits within the
        // collapsed line count.
        if (btn!!.visibility != View.VISIBLE) return

        // Snapshot of the state before the toggle; isCollapsed is flipped only after the animation
        // starts.
        val localIsCollapsed = isCollapsed
        btn!!.text = if (localIsCollapsed) {
            expandedButtonText
        } else {
            collapsedButtonText
        }

        val text = findViewById<TextView>(R.id.expandable_text)

        text!!.maxLines = if (localIsCollapsed) {
            text!!.lineCount
        } else {
            maxCollapsedLines
        }

        // Despite its name this is the height the animation runs to: ObjectAnimator.ofInt with one
        // value animates from the current height to it.
        val startHeight = if (localIsCollapsed) {
            expandedTextHeight
        } else collapsedTextHeight

        // Animates the TextView's "height" property through its setHeight setter.
        val anim: ObjectAnimator = ObjectAnimator.ofInt(
                findViewById<TextView>(R.id.expandable_text),
                "height",
                startHeight
        )

        anim.interpolator = FastOutSlowInInterpolator()
        anim.setDuration(ANIMATION_DURATION_MS).start()

        isCollapsed = !isCollapsed
    }

    /**
     * After the text has changed, checks once whether the text fits within the collapsed
     * line count and shows the expand/collapse button only when it does not
     *
     * @param widthMeasureSpec int
     * @param heightMeasureSpec int
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The check runs only once after setText sets requiresRelayout, and is skipped while this
        // layout is GONE.
        if (requiresRelayout && visibility != View.GONE) {
            requiresRelayout = false
            // When the text fits, the measurement made inside the check stands, with the button
            // left GONE.
            if (isContentLinesWithinMaxCollapsedLines(widthMeasureSpec, heightMeasureSpec)) return
            initializeLayoutForMeasure()
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }

    /**
     * Limit the text to the collapsed line count when collapsed and show the collapse/expand button
     */
    private fun initializeLayoutForMeasure() {

        if (isCollapsed) {
            findViewById<TextView>(R.id.expandable_text)!!.maxLines = maxCollapsedLines
        }

        findViewById<MaterialButton>(R.id.expand_collapse_button)!!.visibility = View.VISIBLE
    }

    private fun isContentLinesWithinMaxCollapsedLines(
        widthMeasureSpec: Int,
        heightMeasureSpec: Int
    ): Boolean {
        // The button is hidden before measuring so the text line count is taken without it, for
        // example 5 lines against the default 8.
        findViewById<MaterialButton>(R.id.expand_collapse_button)!!.visibility = View.GONE
        // Measures the whole layout so the TextView's lineCount reflects the given width.
        super.measure(widthMeasureSpec, heightMeasureSpec)
        return findViewById<TextView>(R.id.expandable_text)!!.lineCount <= maxCollapsedLines
    }

    /**
     * Set text to this view
     *
     * @param value String
     */
    fun setText(value: String) {
        // Triggers the single fit check in the next onMeasure.
        requiresRelayout = true
        findViewById<TextView>(R.id.expandable_text)!!.text = value
        // Empty text hides the whole layout, which also postpones the fit check until it becomes
        // visible again.
        visibility = if (value.isEmpty()) View.GONE else View.VISIBLE
        findViewById<MaterialButton>(R.id.expand_collapse_button)!!.visibility = if (value.isEmpty()) View.GONE else View.VISIBLE
    }

    /**
     * Get current text in this view
     *
     * @return String
     */
    fun getText(): String {
        return findViewById<TextView>(R.id.expandable_text)!!.text.toString()
    }

}
