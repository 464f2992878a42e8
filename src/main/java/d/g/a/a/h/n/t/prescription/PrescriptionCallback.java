/*
 * Declares no methods; PrescriptionViewHolder implements it as a marker type.
 */
package d.g.a.a.h.n.t.prescription;

public interface PrescriptionCallback {}
