package unnamed;

/**
 * A state that is either AcceptedCandidate, OtherAcceptedCandidate or another kind.
 */
public interface Candidate {
}
