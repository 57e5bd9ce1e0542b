package app.support;

public final class ExpectedTokenMessage implements ParseMessage {
    public String expectedToken;

    @Override // app.support.ParseMessage
    public String message() {
        // The token is framed by single quotes, e.g. token ";" gives expected ';'.
        return ExceptionFactory.buildMessage(new StringBuilder("expected '"), this.expectedToken, '\'');
    }
}
