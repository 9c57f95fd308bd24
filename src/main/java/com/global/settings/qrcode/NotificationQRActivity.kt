package com.global.settings.qrcode

import android.graphics.Bitmap
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewTreeObserver

import com.global.core.behavioral.activity.BehaviorActivity
import com.global.core.behavioral.lifecycle.behaviors.PresenterBehavior
import com.global.guacamole.mvi.MviView
import com.global.guacamole.types.Logger
import com.global.settings.R

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

import kotlinx.android.synthetic.main.activity_notification_qr.*

import org.koin.android.ext.android.inject

/**
 * A view class in an MVI pattern. Uses a PublishSubject to push intents to the presenter and
 * renders state changes.
 * It also uses a Presenter Behavior as a lifecycle behavior to bind and unbind the presenter
 * to this activity.
 */
class NotificationQRActivity : BehaviorActivity(), MviView<NotificationQRIntent, NotificationQRState> {

    private val presenter: NotificationQRPresenter by inject()

    /**
     * Every user request goes through this subject; it is only observed once the presenter binds,
     * so earlier emissions are dropped.
     */
    private val intentSubject: PublishSubject<NotificationQRIntent> by lazy { PublishSubject.create<NotificationQRIntent>() }

    private var currentImage: Bitmap? = null

    /**
     * Stays 0 until the first layout pass sets it from the image view's width.
     */
    private var dimension: Int = 0

    companion object {
        private val LOG: Logger = Logger.FACTORY.create(NotificationQRActivity::class.java)
    }

    /**
     * Runs at construction, before onCreate, so the presenter is bound through the activity's
     * lifecycle from the start.
     */
    init {
        // Since Presenter is an injected object, it doesn't have an ILifecycle, one way to attach
        // the presenter to the activity Lifecycle would be to add it as a behavior.
        addBehavior(PresenterBehavior(this, presenter))
    }

    /**
     * The intents that gets triggered by this activity
     */
    override val intentObservable: Observable<NotificationQRIntent> get() = intentSubject

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_notification_qr)
        setToolbar()
        // The first QR request is issued from this listener, not directly here, because the view
        // has no width until it is measured.
        setLayoutListener()
        setOnClick()
    }

    /**
     * Each field is compared before updating so repeated identical states don't reset the views.
     */
    override fun render(state: NotificationQRState) {
        LOG.d("mviDialog - render = $state")

        updateMessage(state.message)
        updateTitle(state.title)
        updateImage(state.image)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_qr_code, menu)
        return true
    }

    /**
     * Home closes the screen, switch_code requests the other QR code; anything else goes to the
     * default handling.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
            }
            R.id.switch_code -> {
                switchQRCode()
            }
            else -> {
                return super.onOptionsItemSelected(item)
            }
        }
        return true
    }

    private fun switchQRCode() {
        intentSubject.onNext(NotificationQRIntent.FetchQRCodeIntent(dimension))
    }

    private fun updateMessage(msg: String) {
        if (qr_code_msg.text != msg) qr_code_msg.text = msg
    }

    private fun updateTitle(title: String) {
        if (toolbar.title != title) toolbar.title = title
    }

    /**
     * Reference comparison against the last rendered bitmap, so the same instance is never set
     * twice.
     */
    private fun updateImage(image: Bitmap?) {
        if (image != currentImage) {
            qr_code.setImageBitmap(image)
            currentImage = image
        }
    }

    private fun setToolbar() {
        setSupportActionBar(toolbar)
        // Show the Up button in the action bar.
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeButtonEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(true)
        // Cleared so no label shows until the first state supplies a title.
        supportActionBar?.title = ""
    }

    private fun setLayoutListener() {
        // The QR code is requested once the image view has been measured, so its width is known.
        qr_code.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // A 300px-wide view yields a 300px QR request.
                dimension = qr_code.width
                switchQRCode()
                // Removed after the first call so later layouts don't toggle the code again.
                qr_code.viewTreeObserver?.removeOnGlobalLayoutListener(this)
            }
        })
    }

    private fun setOnClick() {
        // Tapping the image requests the next QR code, the same as the switch_code menu item.
        qr_code.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                intentSubject.onNext(NotificationQRIntent.FetchQRCodeIntent(dimension))
            }
        })
    }
}
