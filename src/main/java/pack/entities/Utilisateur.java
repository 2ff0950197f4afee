/*
 * JPA entity for a user account, identified by email and holding a password; it exposes getters
 * only.
 */
package pack.entities;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.Id;

@Entity
public class Utilisateur implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * Primary key, so lookups by email go straight through EntityManager.find.
	 */
	@Id
	private String email;
	private String motDePasse;

	public String getEmail() {
		return email;
	}

	public String getMotDePasse() {
		return motDePasse;
	}
}
