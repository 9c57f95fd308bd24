/*
 * Runs the notification QR screen as an MVI presenter. Each view intent becomes an action, and
 * each action becomes a reducer that turns the previous NotificationQRState into the next one.
 * Starting from DEFAULT_STATE, the initial intent only marks generation as in progress. A bitmap
 * is produced only after a FetchQRCodeIntent brings a dimension.
 */
package com.global.settings.qrcode

import com.global.core.injection.SchedulersProvider
import com.global.guacamole.mvi.BaseMviPresenter
import com.global.guacamole.mvi.MviView

class NotificationQRPresenter(
    interactor: NotificationQRInteractor,
    schedulers: SchedulersProvider
) : BaseMviPresenter<MviView<NotificationQRIntent, NotificationQRState>, NotificationQRState, NotificationQRIntent, NotificationQRAction>(
    NotificationQRState.DEFAULT_STATE,
    NotificationQRIntent.InitialIntent,
    {
        registerIntentResolvers {
            resolver<NotificationQRIntent.InitialIntent, NotificationQRAction> {
                NotificationQRAction.SetGeneratingAction
            }

            resolver<NotificationQRIntent.FetchQRCodeIntent, NotificationQRAction> {
                NotificationQRAction.GenerateQRCodeAction(dimension)
            }

            resolver<NotificationQRIntent.QRCodeClickedIntent, NotificationQRAction> {
                NotificationQRAction.SwitchQRCodeAction
            }
        }

        applySequentialProcessor<NotificationQRAction.SetGeneratingAction> {
            NotificationQRReducers.setGenerating()
        }

        /**
         * QR creation runs on the background scheduler, and its reducer is delivered on main. Any
         * error becomes the error state instead of ending the stream. A missing notification type
         * leaves the title empty.
         */
        applyRxProcessor<NotificationQRAction.GenerateQRCodeAction> { action ->
            interactor.createQRCode(action.dimension).map { bitmap ->
                NotificationQRReducers.setBitmap(
                    title = interactor.notificationType?.title ?: "",
                    bitmap = bitmap
                )
            }.onErrorReturn {
                NotificationQRReducers.errorBitmap()
            }.subscribeOn(schedulers.background).observeOn(schedulers.main)
        }
    }
)
