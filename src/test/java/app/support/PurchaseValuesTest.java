package app.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import java.util.List;

import org.junit.Test;

public class PurchaseValuesTest {
    @Test
    public void purchaseBundleListsMonthlyYearlyLifetimeAndComparesAllThree() {
        PurchaseBundle bundle = new PurchaseBundle("m", "y", "l");
        assertEquals(List.of("m", "y", "l"), bundle.toList());
        assertEquals(new PurchaseBundle("m", "y", "l"), bundle);
        assertEquals(new PurchaseBundle("m", "y", "l").hashCode(), bundle.hashCode());
        assertNotEquals(new PurchaseBundle("m", "y", "x"), bundle);
        assertNotEquals(new PurchaseBundle("m", "x", "l"), bundle);
        assertEquals(("m".hashCode() * 31) * 31, new PurchaseBundle("m", null, null).hashCode());
        assertEquals("PurchaseBundle(monthly=m, yearly=y, lifetime=l)", bundle.toString());
    }

    @Test
    public void purchasesResultComparesItsResultAndItsList() {
        BillingResult ok = new BillingResult(0, "");
        PurchasesResult result = new PurchasesResult(ok, List.of("a"));
        assertEquals(new PurchasesResult(ok, List.of("a")), result);
        assertEquals(ok.hashCode() * 31 + List.of("a").hashCode(), result.hashCode());
        assertNotEquals(new PurchasesResult(ok, List.of()), result);
        assertEquals("PurchasesResult(billingResult=" + ok + ", purchasesList=[a])", result.toString());
    }
}
