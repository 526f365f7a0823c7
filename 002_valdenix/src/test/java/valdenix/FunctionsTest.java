/*
 * Runs one Functions instance through four nested groups: numeric input codes, price formatting,
 * ticket split quantities and sales paging over XML. Each assertion pins one input to its expected
 * output, so a change in a helper's separators, rounding or node counting fails here.
 */
package valdenix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Nested;
import org.junit.jupiter.api.Test;

/** Rules of the shared helpers that the ticket tables, order dialogs and sales paging rest on. */
class FunctionsTest {

    private final Functions fct = new Functions();

    @Nested
    class NumberChecks {
        @Test
        void ticketTablesTakeWholeQuantitiesAndDecimalPrices() {
            // mode 0: code 7 = quantity, 8 and up = prices
            assertTrue(fct.checkNumerics("12", 7, 0));
            // A comma decimal fails under quantity code 7, while the same form passes under price
            // code 8 below.
            assertFalse(fct.checkNumerics("1,5", 7, 0));
            assertTrue(fct.checkNumerics("12,5", 8, 0));
            assertTrue(fct.checkNumerics("12.50", 10, 0));
            assertFalse(fct.checkNumerics("12,5x", 8, 0));
            assertFalse(fct.checkNumerics("", 8, 0));
            // Empty input and a leading minus fail as well, here under price codes 8 and 9.
            assertFalse(fct.checkNumerics("-3", 9, 0));
        }

        @Test
        void createCategoriesTableShiftsTheQuantityCode() {
            // mode 1: code 8 = quantity, 9/10 = prices
            assertTrue(fct.checkNumerics("4", 8, 1));
            // In mode 1 the same "4,5" fails as a quantity under code 8 but passes as a price
            // under code 9.
            assertFalse(fct.checkNumerics("4,5", 8, 1));
            assertTrue(fct.checkNumerics("4,5", 9, 1));
            assertTrue(fct.checkNumerics("40.00", 10, 1));
        }
    }

    @Nested
    class Prices {
        @Test
        void decimalPriceUsesDotAndTwoDecimals() {
            // The comma becomes a dot and the value is padded to two decimals: "12,5" gives
            // "12.50", "7" gives "7.00".
            assertEquals("12.50", fct.makeDecimalPrice("12,5"));
            assertEquals("7.00", fct.makeDecimalPrice("7"));
            // Text that is no number comes back unchanged.
            assertEquals("abc", fct.makeDecimalPrice("abc"));
        }

        @Test
        void validatePriceAllowsAtMostTwoDecimals() {
            assertTrue(fct.validatePrice("9,99"));
            assertTrue(fct.validatePrice("10"));
            // Three decimals or a unit suffix fail; up to two decimals with a comma pass.
            assertFalse(fct.validatePrice("9,999"));
            assertFalse(fct.validatePrice("9 EUR"));
        }

        @Test
        void priceByCurrencyMultipliesRateAndQuantity() {
            // Price times rate times quantity: 10 × 1.5 × 2 = 30, shown as "30.00".
            assertEquals("30.00", fct.calcPriceByCurrency(10f, 1.5f, 2));
            // The result is brought to two decimals, so 1.234 shows as "1.23".
            assertEquals("1.23", fct.calcPriceByCurrency(1.234f, 1f, 1));
        }
    }

    @Nested
    class SplitRules {
        private List<Integer> q(int max, int split) {
            // This helper is static, unlike the others, which run on fct.
            return Functions.getTicketQuantitiesByMaxQuantityAndSplit(max, split);
        }

        @Test
        void quantitiesFollowTheSplitType() {
            assertEquals(Arrays.asList(1, 2, 3, 4, 5), q(5, 0));
            assertEquals(Arrays.asList(5), q(5, 1));
            // Split 2 of 5 leaves out 4; split 3 of 7 leaves out 4 and 6.
            assertEquals(Arrays.asList(1, 2, 3, 5), q(5, 2));
            assertEquals(Arrays.asList(1, 2, 3, 5, 7), q(7, 3));
            // Split 4 offers only even amounts.
            assertEquals(Arrays.asList(2, 4, 6), q(6, 4));
        }

        @Test
        void pairsOfAnOddAmountGiveNothing() {
            // An odd maximum under split 4 yields an empty list, as does a maximum of 0 under
            // split 0.
            assertTrue(q(5, 4).isEmpty());
            assertTrue(q(0, 0).isEmpty());
        }
    }

    @Nested
    class SalesPaging {
        @Test
        void limitIsOffsetAndPageSize() {
            assertEquals("0,100", fct.getLimitForXml(0, 100));
            // The offset is page index times page size: page 2 of 100 starts at 200, written
            // "200,100".
            assertEquals("200,100", fct.getLimitForXml(2, 100));
        }

        @Test
        void lastPageIsTheOneWithFewerNodes() {
            String two = "<Request><Sale><ID>1</ID></Sale><Sale><ID>2</ID></Sale><SaleDate/></Request>";
            // SaleDate does not count as a Sale, so the page holds 2 nodes; it counts as last only
            // when that is fewer than the page size.
            assertFalse(fct.checkXmlNodeAmount(two, 2, "Sale"));
            assertTrue(fct.checkXmlNodeAmount(two, 3, "Sale"));
        }

        @Test
        void cleanedPagesLoseDeclarationAndRoot() {
            String page = "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<Request><Sale><ID>1</ID></Sale></Request>";
            // The declaration, its newline and the Request wrapper are stripped, leaving the inner
            // Sale markup.
            assertEquals("<Sale><ID>1</ID></Sale>", fct.cleanSalesXml(page));
            // An empty self-closing root gives an empty string.
            assertEquals("", fct.cleanSalesXml("<?xml version=\"1.0\"?><Request/>"));
        }
    }
}
