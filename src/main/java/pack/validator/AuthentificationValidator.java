/*
 * Validates a login form by reading both the password and the mail from attributes of the
 * validated component, ignoring the value passed in. It then looks the user up by mail through the
 * injected DAO. The mail is rejected first, when no user is found or the stored email differs. The
 * password is rejected next, when it differs from the stored one. Each rejection throws a
 * ValidatorException with an error-severity message.
 */
package pack.validator;

import java.util.Objects;

import javax.ejb.EJB;
import javax.faces.application.FacesMessage;
import javax.faces.bean.ManagedBean;
import javax.faces.component.UIComponent;
import javax.faces.component.UIInput;
import javax.faces.context.FacesContext;
import javax.faces.validator.Validator;
import javax.faces.validator.ValidatorException;

import pack.dao.UtilisateurDao;
import pack.entities.Utilisateur;

@ManagedBean
public class AuthentificationValidator implements Validator {

	@EJB
	private UtilisateurDao utilisateurDao;
	/**
	 * Overwritten on every validate call with the latest lookup result.
	 */
	private Utilisateur utilisateur;

	private static final String  CHAMP_EMAIL          ="composantEmail";
	private static final String  MOTS_DE_PASSE_DIFFERENT = "Le mot de passe saisi non connu ";
	private static final String  CHAMP_MOT_DE_PASSE       = "composantPassword";
	@Override
	public void validate(FacesContext vue, UIComponent composant, Object valeur) throws ValidatorException {
  		/* Récupération du champ mot de passe */
	     UIInput composantPassword = (UIInput) composant.getAttributes().get(CHAMP_MOT_DE_PASSE);
	     String pass=(String) composantPassword.getValue();
	     
	     /* Récupération du champ mail */
	     UIInput composantEmail = (UIInput) composant.getAttributes().get( CHAMP_EMAIL );
	     String mail=(String) composantEmail.getValue();
	     
	     utilisateur=utilisateurDao.trouver(mail);
	     if (utilisateur==null || !Objects.equals(utilisateur.getEmail(), mail))
	     {
	     throw new ValidatorException(new FacesMessage(FacesMessage.SEVERITY_ERROR,"mail non existant !",null));
	     }
	     if (!Objects.equals(utilisateur.getMotDePasse(), pass))
	     {
	     throw new ValidatorException(new FacesMessage(FacesMessage.SEVERITY_ERROR,MOTS_DE_PASSE_DIFFERENT,null));
	     }
	}
}
