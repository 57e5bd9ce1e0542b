/*
 * Supplies the kotlinx-datetime parser's error text for a missing token by handing
 * ExceptionFactory.buildMessage a builder that holds "expected '", along with expectedToken and a
 * closing quote.
 */
package app.support;

import kotlinx.datetime.internal.format.parser.NumberConsumptionError;

public final class ExpectedTokenMessage implements NumberConsumptionError {
    public String expectedToken;

    @Override // kotlinx.datetime.internal.format.parser.NumberConsumptionError
    public String errorMessage() {
        return ExceptionFactory.buildMessage(new StringBuilder("expected '"), this.expectedToken, '\'');
    }
}
