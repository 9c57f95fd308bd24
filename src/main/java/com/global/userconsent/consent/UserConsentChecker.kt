/*
 * Binds a fixed vendor set to a repository so callers can ask for consent without passing vendors,
 * and checks that a checker matches the vendors a caller needs.
 */
package com.global.userconsent.consent

import com.global.userconsent.repository.ConsentRepository
import com.global.userconsent.vendors.Vendor

import java.util.Collections

/**
 * Checks the stored consent for a fixed set of vendors. Instances can be shared.
 */
class UserConsentChecker(
  private val repository: ConsentRepository,
  private val vendors: Set<Vendor>
) {

  constructor(repository: ConsentRepository, vendor: Vendor) : this(repository, setOf(vendor))

  fun hasConsent(): Boolean = repository.hasConsent(vendors)

  fun doesNotHaveConsent(): Boolean = !hasConsent()

  /**
   * True only for a checker built for exactly that one vendor, so a checker for {A, B} answers
   * false for A.
   */
  fun isFor(vendorToCheck: Vendor): Boolean = vendors.size == 1 && vendors.contains(vendorToCheck)

  /**
   * Set equality, so order does not matter but every vendor must match.
   */
  fun isFor(vendorsToCheck: Set<Vendor>): Boolean {
    return vendors == vendorsToCheck
  }

  fun requiredVendors(): Set<Vendor> {
    return Collections.unmodifiableSet(vendors)
  }

  /**
   * Throws IllegalArgumentException listing this checker's vendors when it is not the
   * single-vendor checker for the given vendor.
   */
  fun isForOrThrow(vendor: Vendor) {
    require(isFor(vendor)) {
      "Wrong checker. Need one for $vendor" +
          ". This checker is for ${requiredVendors()}"
    }
  }
}
