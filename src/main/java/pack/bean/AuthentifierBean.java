/*
 * Backs a view-scoped login form. authentifier reads the mail and password through attributes of
 * two bound components, looks the user up by mail via the injected DAO, and compares the stored
 * password. It returns the outcome "mainpage" on a match and "inscrire" otherwise. The view must
 * bind both components through setComponent and setComponent2 before the action runs.
 */
package pack.bean;

import java.io.Serializable;
import java.util.Objects;

import javax.ejb.EJB;
import javax.faces.application.FacesMessage;
import javax.faces.bean.ManagedBean;
import javax.faces.bean.ViewScoped;
import javax.faces.component.UIComponent;
import javax.faces.component.UIInput;
import javax.faces.context.FacesContext;

import pack.dao.UtilisateurDao;
import pack.entities.Utilisateur;

@ManagedBean
@ViewScoped
public class AuthentifierBean implements Serializable {
	/**
		cette classe permet d'indiquer a la requette d'authantification ou d'allez 
		
	*/
	private static final long serialVersionUID = 1L;
	UIComponent component = null;
	 UIComponent component2 = null;
	
    @EJB
    private UtilisateurDao utilisateurDao;
    private Utilisateur utilisateur = new Utilisateur();
    private String password;
    private String mail;
    
    public String authentifier()
    {
    	
        /* Récupération du champ mail */
        UIInput composantEmail = (UIInput) component.getAttributes().get( "composantEmail" );
        this.mail=(String)composantEmail.getValue();
        System.out.println("LA VALEUR DE MAIL RENTREE EST "+this.mail);
        
        UIInput composantPassword= (UIInput)component2.getAttributes().get("composantPassword");
        this.password=(String)composantPassword.getValue();
        
        utilisateur=utilisateurDao.trouver(mail);
        if (utilisateur!=null)
        {
        	// Objects.equals also counts a null stored password and a null input as a match.
        	if (Objects.equals(utilisateur.getMotDePasse(), password))
        	{
        		return "mainpage";
        	}
        	FacesMessage message = new FacesMessage( "mauvais mot de passe!" );
        	FacesContext.getCurrentInstance().addMessage( null, message);
        	return "inscrire";
        }
        // An unknown mail gets the same outcome as a wrong password, but no message is queued.
        return "inscrire";
    }

	public UIComponent getComponent() {
		return component;
	}

	public void setComponent(UIComponent component) {
		this.component = component;
	}

	public UIComponent getComponent2() {
		return component2;
	}

	public void setComponent2(UIComponent component2) {
		this.component2 = component2;
	}
}
