/*
 * Value holder for monthly, yearly and lifetime entries, compared, hashed and printed by those
 * three fields; toList returns them in that order.
 */
package app.support;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class PurchaseBundle {
    public final Object lifetime;
    public final Object monthly;
    public final Object yearly;

    /**
     * Arguments map by position: the first to monthly, the second to yearly and the third to
     * lifetime.
     */
    public PurchaseBundle(String str, String str2, String str3) {
        this.monthly = str;
        this.yearly = str2;
        this.lifetime = str3;
    }

    public final List toList() {
        return CollectionsKt.listOf(this.monthly, this.yearly, this.lifetime);
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PurchaseBundle)) {
            return false;
        }
        PurchaseBundle purchaseBundle = (PurchaseBundle) obj;
        if (!Equality.areEqual(this.monthly, purchaseBundle.monthly) || !Equality.areEqual(this.yearly, purchaseBundle.yearly) || !Equality.areEqual(this.lifetime, purchaseBundle.lifetime)) {
            return false;
        }
        return true;
    }

    /**
     * Combines the three hashes with multiplier 31, using 0 for null; with monthly null, a yearly
     * hash of 2 and a lifetime hash of 5, the result is (0*31+2)*31+5 = 67.
     */
    public final int hashCode() {
        Object obj = this.monthly;
        int i = 0;
        int hashCode = (obj == null ? 0 : obj.hashCode()) * 31;
        Object obj2 = this.yearly;
        int hashCode2 = (hashCode + (obj2 == null ? 0 : obj2.hashCode())) * 31;
        Object obj3 = this.lifetime;
        if (obj3 != null) {
            i = obj3.hashCode();
        }
        return hashCode2 + i;
    }

    /**
     * Produces text such as PurchaseBundle(monthly=a, yearly=null, lifetime=c), printing null
     * fields as null.
     */
    public final String toString() {
        StringBuilder l = new StringBuilder("PurchaseBundle(monthly=");
        l.append(this.monthly);
        l.append(", yearly=");
        l.append(this.yearly);
        l.append(", lifetime=");
        l.append(this.lifetime);
        l.append(')');
        return l.toString();
    }
}
