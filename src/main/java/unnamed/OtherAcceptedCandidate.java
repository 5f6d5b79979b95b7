package unnamed;

/**
 * One of the Candidate kinds a task tells apart.
 */
public final class OtherAcceptedCandidate implements Candidate {
}
