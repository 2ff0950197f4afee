/*
 * Stateless EJB that looks up a Utilisateur by its email through the injected persistence context.
 */
package pack.dao;

import javax.ejb.Stateless;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

import pack.entities.Utilisateur;

@Stateless
public class UtilisateurDao {
	@PersistenceContext
	private EntityManager em;

	public Utilisateur trouver(String email) {
		// The email is the entity's primary key; find returns null when no row has it.
		return em.find(Utilisateur.class, email);
	}
}
