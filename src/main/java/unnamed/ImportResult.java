/*
 * A value type that reports an import's applied, skipped and file counts along with a list of
 * problems. equals, hashCode and toString all cover these four fields. Two results are equal only
 * when every count matches and the problem lists are equal.
 */
package unnamed;

import java.util.ArrayList;

public final class ImportResult {
	public final int applied;
	public final int skipped;
	public final int files;

	public final ArrayList problems;

	public ImportResult(int applied, int skipped, int files, ArrayList problems) {
		this.applied = applied;
		this.skipped = skipped;
		this.files = files;
		this.problems = problems;
	}

	@Override
	public final boolean equals(Object o) {
		if (this == o) {
			return true;
		} else if (!(o instanceof ImportResult)) {
			return false;
		} else {
			ImportResult other = (ImportResult)o;
			if (this.applied != other.applied) {
				return false;
			} else if (this.skipped != other.skipped) {
				return false;
			} else if (this.files != other.files) {
				return false;
			} else {
				// problems is compared last. It must be non-null, because calling equals on a null
				// list throws a NullPointerException.
				return this.problems.equals(other.problems);
			}
		}
	}

	@Override
	public final int hashCode() {
		// The hash starts from applied times 31, folds in skipped and then files through
		// CaseUtils.mixHash, and finally adds the problem list's hash. These are the same fields
		// that equals compares.
		return CaseUtils.mixHash(this.files, CaseUtils.mixHash(this.skipped, Integer.hashCode(this.applied) * 31, 31), 31) + this.problems.hashCode();
	}

	@Override
	public final String toString() {
		return "ImportResult(applied=" + this.applied + ", skipped=" + this.skipped + ", files=" + this.files + ", problems=" + this.problems + ")";
	}
}
