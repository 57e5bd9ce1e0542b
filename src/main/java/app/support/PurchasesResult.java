/*
 * Value holder pairing a BillingResult with a purchases list; two instances are equal when
 * Equality.areEqual accepts both fields in turn, billing result first.
 */
package app.support;

import java.util.List;

public final class PurchasesResult {
   public final BillingResult billingResult;
   public final List purchasesList;

   public PurchasesResult(BillingResult billingResult, List purchasesList) {
      this.billingResult = billingResult;
      this.purchasesList = purchasesList;
   }

   @Override
   public final boolean equals(Object o) {
      if (this == o) {
         return true;
      } else if (!(o instanceof PurchasesResult)) {
         return false;
      } else {
         PurchasesResult other = (PurchasesResult)o;
         if (!Equality.areEqual(this.billingResult, other.billingResult)) {
            return false;
         } else {
            return !Equality.areEqual(this.purchasesList, other.purchasesList) ? false : true;
         }
      }
   }

   @Override
   public final int hashCode() {
      // Both fields must be non-null for this to return; for example, hashes 2 and 5 combine to
      // 2*31+5 = 67, so swapping field hashes changes the result.
      return this.billingResult.hashCode() * 31 + this.purchasesList.hashCode();
   }

   @Override
   public final String toString() {
      return "PurchasesResult(billingResult=" + this.billingResult + ", purchasesList=" + this.purchasesList + ")";
   }
}
