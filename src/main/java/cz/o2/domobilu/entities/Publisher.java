/*
 * Publisher with an id and a name that every constructor and setter also copies into title.
 */
package cz.o2.domobilu.entities;

/**
 * Publisher entity.
 */
public class Publisher {

	private int id;
	private String name;
	private String title;

	public Publisher() {
	}

	public Publisher(int id, String name) {
		this.id = id;
		this.name = name;
		this.title = name;
	}

	public Publisher(String name) {
		this.name = name;
		this.title = name;
	}

	public int getId() {
		return id;
	}

	public String getName() {
		// Falls back to title only when name is null, so the two differ only on an instance whose
		// title was filled without its name.
		return name != null ? name : title;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setName(String name) {
		this.name = name;
		this.title = name;
	}

}
