/*
 * Holds five final fields, a result, a cancel handler, an onCancellation function, an
 * idempotent-resume object and a cancel cause, as an immutable value type. The full constructor
 * stores them as given, while the flag-taking constructor and the static copy method derive them
 * from bit flags. equals, hashCode and toString each cover the same five fields in the same order.
 */
package app.support;

public final class CompletedContinuation {
	public final Object result;
	public final CancelHandler cancelHandler;
	public final ArgFunction onCancellation;
	public final Object idempotentResume;
	public final Throwable cancelCause;

	public CompletedContinuation(Object result, CancelHandler cancelHandler, ArgFunction onCancellation, Object idempotentResume, Throwable cancelCause) {
		this.result = result;
		this.cancelHandler = cancelHandler;
		this.onCancellation = onCancellation;
		this.idempotentResume = idempotentResume;
		this.cancelCause = cancelCause;
	}

	/**
	 * Bit 2 drops cancelHandler, bit 4 drops onCancellation and bit 16 drops cancelCause, while
	 * idempotentResume is always null; for example flags 6 keeps only result and cancelCause.
	 */
	public CompletedContinuation(Object result, CancelHandler cancelHandler, ArgFunction onCancellation, Throwable cancelCause, int flags) {
		this(
				result,
				((flags & 2) != 0) ? null : cancelHandler,
				((flags & 4) != 0) ? null : onCancellation,
				null,
				((flags & 16) != 0) ? null : cancelCause
		);
	}

	/**
	 * Unlike the constructor, a set bit here keeps the source's value: bit 2 keeps
	 * from.cancelHandler and bit 16 keeps from.cancelCause, otherwise the arguments are used;
	 * result, onCancellation and idempotentResume always come from the source.
	 */
	public static CompletedContinuation copy(CompletedContinuation from, CancelHandler cancelHandler, Throwable cancelCause, int flags) {
		Object result = from.result;
		CancelHandler handler = ((flags & 2) != 0) ? from.cancelHandler : cancelHandler;
		ArgFunction onCancellation = from.onCancellation;
		Object idempotentResume = from.idempotentResume;
		Throwable cause = ((flags & 16) != 0) ? from.cancelCause : cancelCause;

		return new CompletedContinuation(result, handler, onCancellation, idempotentResume, cause);
	}

	@Override
	public final boolean equals(Object other) {
		if (this == other) {
			return true;
		}
		if (!(other instanceof CompletedContinuation)) {
			return false;
		}

		CompletedContinuation from = (CompletedContinuation) other;

		if (!Equality.areEqual(result, from.result)) {
			return false;
		}
		if (!Equality.areEqual(cancelHandler, from.cancelHandler)) {
			return false;
		}
		if (!Equality.areEqual(onCancellation, from.onCancellation)) {
			return false;
		}
		if (!Equality.areEqual(idempotentResume, from.idempotentResume)) {
			return false;
		}
		if (!Equality.areEqual(cancelCause, from.cancelCause)) {
			return false;
		}

		return true;
	}

	@Override
	public final int hashCode() {
		int i = 0;
		Object obj = result;
		// Each running total is multiplied by 31 before the next field's hash is added, and null
		// fields count as 0, so an instance whose fields are all null hashes to 0.
		int result = (31 * ((obj == null) ? 0 : obj.hashCode()));

		CancelHandler handler = cancelHandler;
		result = 31 * (result + ((handler == null) ? 0 : handler.hashCode()));

		ArgFunction onCancellation = this.onCancellation;
		result = 31 * (result + ((onCancellation == null) ? 0 : onCancellation.hashCode()));

		Object idempotentResume = this.idempotentResume;
		result = 31 * (result + ((idempotentResume == null) ? 0 : idempotentResume.hashCode()));

		Throwable cancelCause = this.cancelCause;
		if (cancelCause != null) {
			i = cancelCause.hashCode();
		}

		return result + i;
	}

	@Override
	public final String toString() {
		return "CompletedContinuation"
			+ "(result=" + result
			+ ", cancelHandler=" + cancelHandler
			+ ", onCancellation=" + onCancellation
			+ ", idempotentResume=" + idempotentResume
			+ ", cancelCause=" + cancelCause
			+ ")";
	}
}
