/*
 * Maps user-account and sign-in-gate interactions to named analytics events sent through an
 * AnalyticsLogger. Impl holds the logger as its only state, and every method except one fires one
 * fixed-name event per call. Gate and registration events share getGateBundle, which attaches
 * visit, creative and origin only when present. Tooltip, why-to-register and marketing events
 * build their own bundles. Profile-finalisation-incomplete differs by returning a stream
 * transformer over state-reducer functions instead of logging straight away.
 */
package com.global.user

import android.os.Bundle

import com.global.core.analytics.AnalyticsLogger
import com.global.guacamole.data.signin.HardGateScreenDTO
import com.global.guacamole.mvi.afterReductionTransformer
import com.global.user.presenters.AdditionalDataState

import io.reactivex.ObservableTransformer

/**
 * Default argument values declared here also apply when calling through Impl, because Kotlin
 * overrides cannot redeclare them.
 */
interface UserAnalytics {
  fun logSignInTapped()
  fun logViewUserDetailsTapped()
  fun logEditUserDetailsTapped()
  fun logAccountDetailsUpdated()
  fun logSignOutTapped()
  fun logAccountPasswordUpdated()
  fun logAccountPasswordNotUpdated()
  fun logProfileFinalisationComplete()
  /**
   * Calling this logs nothing by itself. The logging sits inside the block handed to
   * afterReductionTransformer, so it depends on the returned transformer being composed into a
   * stream of AdditionalDataState reducer functions.
   */
  fun logProfileFinalisationIncomplete(): ObservableTransformer<(AdditionalDataState) -> AdditionalDataState, (AdditionalDataState) -> AdditionalDataState>

  fun logSignUpBackTapped(origin: String?, visit: Int?, screenData: HardGateScreenDTO?)
  fun logGatePrompted(origin: String, visit: Int, screenData: HardGateScreenDTO?)
  /**
   * Here visit defaults to null, and Impl never sends screen data for this event, so its bundle
   * holds at most visit and origin_screen.
   */
  fun logHardGatePrompted(origin: String, visit: Int? = null)
  fun logGateCloseSelected(origin: String?, visit: Int? = null, screenData: HardGateScreenDTO? = null)
  /**
   * These two take no origin, so their bundles never contain origin_screen. Because screenData is
   * non-null here, they always contain both visit and creative.
   */
  fun logEncouragementSignUpSelected(visit: Int, screenData: HardGateScreenDTO)
  fun logEncouragementSignInSelected(visit: Int, screenData: HardGateScreenDTO)
  fun logSignInCompleted(origin: String?, visit: Int? = null, screenData: HardGateScreenDTO? = null)
  fun logSignUpCompleted(origin: String?, visit: Int? = null, screenData: HardGateScreenDTO? = null)
  fun logFacebookCompleted(origin: String?, visit: Int? = null, screenData: HardGateScreenDTO? = null)
  fun logTwitterCompleted(origin: String?, visit: Int? = null, screenData: HardGateScreenDTO? = null)
  fun logAppleCompleted(origin: String?, visit: Int? = null, screenData: HardGateScreenDTO? = null)
  fun logCreateAccount(origin: String, visit: Int? = null, screenData: HardGateScreenDTO? = null)
  fun logTooltipsSelected(origin: String, fromScreen: String)
  fun logWhyToRegisterSelected(origin: String?, fromScreen: String)
  fun logMarketingEmail(screen: String)

  class Impl(private val analyticsLogger: AnalyticsLogger) : UserAnalytics {

    override fun logSignInTapped() {
      analyticsLogger.logEvent("sign_in_tapped")
    }

    override fun logViewUserDetailsTapped() {
      analyticsLogger.logEvent("view_account_details_tapped")
    }

    override fun logEditUserDetailsTapped() {
      analyticsLogger.logEvent("edit_account_details_tapped")
    }

    override fun logAccountDetailsUpdated() {
      analyticsLogger.logEvent("account_details_updated")
    }

    override fun logSignOutTapped() {
      analyticsLogger.logEvent("sign_out_tapped")
    }

    override fun logAccountPasswordUpdated() {
      analyticsLogger.logEvent("account_password_updated")
    }

    override fun logAccountPasswordNotUpdated() {
      analyticsLogger.logEvent("account_password_not_updated")
    }

    override fun logProfileFinalisationComplete() {
      analyticsLogger.logEvent("profile_finalisation_complete")
    }

    // The block passed here runs whenever afterReductionTransformer invokes it, not when this
    // method returns.
    override fun logProfileFinalisationIncomplete(): ObservableTransformer<(AdditionalDataState) -> AdditionalDataState, (AdditionalDataState) -> AdditionalDataState> = afterReductionTransformer {
      analyticsLogger.logEvent("profile_finalisation_incomplete")
    }

    override fun logSignUpBackTapped(origin: String?, visit: Int?, screenData: HardGateScreenDTO?) {
      analyticsLogger.logEvent("registration_aborted", getGateBundle(visit, screenData, origin))
    }

    override fun logGatePrompted(origin: String, visit: Int, screenData: HardGateScreenDTO?) {
      analyticsLogger.logEvent("sign_in_gate_prompt", getGateBundle(visit, screenData, origin))
    }

    override fun logHardGatePrompted(origin: String, visit: Int?) {
      // Passing screenData as null means no creative key is ever added; if visit is also null,
      // only origin_screen remains.
      analyticsLogger.logEvent("sign_in_hard_gate_prompt", getGateBundle(visit, null, origin))
    }

    override fun logGateCloseSelected(origin: String?, visit: Int?, screenData: HardGateScreenDTO?) {
      analyticsLogger.logEvent("sign_in_gate_dismiss", getGateBundle(visit, screenData, origin))
    }

    override fun logEncouragementSignUpSelected(visit: Int, screenData: HardGateScreenDTO) {
      // Passing origin as null keeps origin_screen out of this bundle even though the gate event
      // shares getGateBundle.
      analyticsLogger.logEvent("sign_in_gate_create_account", getGateBundle(visit, screenData, null))
    }

    override fun logEncouragementSignInSelected(visit: Int, screenData: HardGateScreenDTO) {
      analyticsLogger.logEvent("sign_in_gate_have_an_account", getGateBundle(visit, screenData, null))
    }

    override fun logSignInCompleted(origin: String?, visit: Int?, screenData: HardGateScreenDTO?) {
      analyticsLogger.logEvent("reg_start_reg_email_login", getGateBundle(visit, screenData, origin))
    }

    override fun logSignUpCompleted(origin: String?, visit: Int?, screenData: HardGateScreenDTO?) {
      analyticsLogger.logEvent("reg_start_reg_email_complete", getGateBundle(visit, screenData, origin))
    }

    override fun logFacebookCompleted(origin: String?, visit: Int?, screenData: HardGateScreenDTO?) {
      analyticsLogger.logEvent("reg_start_reg_fb_complete", getGateBundle(visit, screenData, origin))
    }

    override fun logTwitterCompleted(origin: String?, visit: Int?, screenData: HardGateScreenDTO?) {
      analyticsLogger.logEvent("reg_start_reg_tw_complete", getGateBundle(visit, screenData, origin))
    }

    override fun logAppleCompleted(origin: String?, visit: Int?, screenData: HardGateScreenDTO?) {
      analyticsLogger.logEvent("reg_start_reg_apple_complete", getGateBundle(visit, screenData, origin))
    }

    override fun logCreateAccount(origin: String, visit: Int?, screenData: HardGateScreenDTO?) {
      analyticsLogger.logEvent("reg_start_reg_email", getGateBundle(visit, screenData, origin))
    }

    override fun logTooltipsSelected(origin: String, fromScreen: String) {
      // Both keys are always written. This bundle does not go through getGateBundle, so it never
      // carries visit or creative.
      analyticsLogger.logEvent("tool_tips", Bundle().apply { putString("screen", fromScreen); putString("origin_screen", origin) })
    }

    override fun logWhyToRegisterSelected(origin: String?, fromScreen: String) {
      // Unlike the tooltip event, origin_screen is left out when origin is null, while screen is
      // always set.
      analyticsLogger.logEvent("why_to_register", Bundle().apply { putString("screen", fromScreen); origin?.let { putString("origin_screen", origin) } })
    }

    override fun logMarketingEmail(screen: String) {
      analyticsLogger.logEvent("optin_email_subscribed", Bundle().apply { putString("screen", screen) })
    }

    // Builds a fresh Bundle and adds each key only for a non-null argument, so absent data is
    // omitted rather than stored as null or zero. For example, visit = 2, screenData = null and
    // origin = "home" gives {visit=2, origin_screen=home}, and three nulls give an empty bundle.
    private fun getGateBundle(visit: Int?, screenData: HardGateScreenDTO?, origin: String?) =
      Bundle().apply {
        visit?.let { putInt("visit", it) }
        // The creative key takes only the DTO's imageUrl, not the rest of the screen data.
        screenData?.let { putString("creative", it.imageUrl) }
        origin?.let { putString("origin_screen", origin) }
      }
  }
}
